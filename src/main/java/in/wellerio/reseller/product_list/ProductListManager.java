/*
 * Fetches paged product lists over the shared NetworkManager and hands the parsed results to
 * whichever screen listener is registered. Each send method fills the @-placeholders of a URL
 * template and tags the request with a numeric code. onNetworkResponseReceived then routes the
 * response back by that code, parses it with Gson into the matching field, and calls success or
 * failure on the listener for that code. Screens register before sending, then read the stored
 * response through the getters once notified. The best-seller request alone uses its own callback
 * instead of the code routing.
 */
package in.wellerio.reseller.product_list;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import in.wellerio.reseller.home.BestSellerResponse;
import in.wellerio.reseller.home.NewLaunchesResponsePojo;
import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.product_details.AllProductListener;

import java.lang.ref.WeakReference;

public class ProductListManager implements NetworkListener {

    /**
     * Created on the first getInstance call and kept in a static field, so every screen shares the
     * same stored responses and a newer response of one kind replaces the older one.
     */
    private static ProductListManager mInstance=null;

    /**
     * Held weakly so this long-lived singleton does not keep a finished screen alive; each
     * callback checks get() before calling it.
     */
    private WeakReference<ProductListListener> productListListener;
    /**
     * Last parsed reply for code 15, read by the list screen through getProductListResponsePojo
     * after onSuccess.
     */
    private ProductListResponsePojo productListResponsePojo;

    /**
     * Sort listener and its reply, both tied to code 16 and kept apart from the plain list above.
     */
    private WeakReference<ProductListSortListener> productListSortListener;
    private ProductListResponsePojo sortProductListResponsePojo;

    /**
     * Receives results for codes 62, 71 and 94 and for the best-seller callback through the same
     * onSuccessAllProduct and onFailedAllProduct methods, so the screen must check which getter
     * holds new data.
     */
    private WeakReference<AllProductListener> allProductListener;
    private ProductListResponsePojo allProductListResponsePojo;
    /**
     * Filled by the best-seller callback, not by the code routing below.
     */
    private BestSellerResponse bestSellerResponse;
    private NewLaunchesResponsePojo newLaunchesResponsePojo;

   /**
    * Code 71 reply, parsed with the best-seller class but stored separately from
    * bestSellerResponse.
    */
   private BestSellerResponse specialProductResponse;

    private Gson gson=new Gson();

    public static  ProductListManager getInstance()
    {
        if(mInstance==null)
        {
            mInstance=new ProductListManager() ;

        }
        return mInstance;

    }

    /**
     * Registers the manager itself with NetworkManager; each of the three register methods
     * registers the same instance.
     */
    public void registerProductListListener(ProductListListener productListListener)
    {
        this.productListListener= new WeakReference<>(productListListener) ;
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears only this listener slot, yet calls deRegisterListener for the whole manager even if
     * the sort or all-product listener is still set.
     */
    public void deregisterProductListListener()
    {
        this.productListListener= null ;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerProductListSortListener(ProductListSortListener productListSortListener)
    {
        this.productListSortListener=new WeakReference<>(productListSortListener) ;
        NetworkManager.getInstance().registerListener(this);

    }

    public void deregisterProductListSortListener()
    {
        this.productListSortListener=null  ;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAllProductListener(AllProductListener allProductListener)
    {
        this.allProductListener=new WeakReference<>(allProductListener) ;
        NetworkManager.getInstance().registerListener(this);

    }

    public void deregisterAllProductListener()
    {
        this.allProductListener=null  ;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String productListUrl=NetworkManager.getInstance().getProductListUrl();
        productListUrl= productListUrl.replace("@pageNo",pageNo+"").replace("@categoryId",categoryId)
                .replace("@sortId",sortId).replace("@sortOrder",sortOrder).replace("@limit",limit);
        Log.d("productlistrequest",productListUrl) ;
        NetworkManager.getInstance().sendJsonObjectRequest(0,productListUrl,null
                ,15);

    }

    /**
     * Builds the same URL as sendProductListRequest; only code 16 differs, which routes the reply
     * to the sort listener and sortProductListResponsePojo.
     */
    public void sendProductListSortRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String productListUrl=NetworkManager.getInstance().getProductListUrl();
        productListUrl= productListUrl.replace("@pageNo",pageNo+"").replace("@categoryId",categoryId)
                .replace("@sortId",sortId).replace("@sortOrder",sortOrder).replace("@limit",limit);
        NetworkManager.getInstance().sendJsonObjectRequest(0,productListUrl,null
                ,16);

    }

    /**
     * Same URL again, tagged 62 so the reply lands in allProductListResponsePojo for the
     * all-product listener.
     */
    public void sendAllProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String productListUrl=NetworkManager.getInstance().getProductListUrl();
        productListUrl= productListUrl.replace("@pageNo",pageNo+"").replace("@categoryId",categoryId)
                .replace("@sortId",sortId).replace("@sortOrder",sortOrder).replace("@limit",limit);
        NetworkManager.getInstance().sendJsonObjectRequest(0,productListUrl,null
                ,62);

    }

    /**
     * The special-product template has no category token, so only page, sort and limit are filled;
     * the reply arrives as code 71.
     */
    public void sendSpecialProductRequest( int pageNo, String sortId, String sortOrder, String limit) {
        String specialProductUrl=NetworkManager.getInstance().getSpecialProduct();
                specialProductUrl= specialProductUrl.replace("@pageNo",pageNo+"").replace("@sortId",sortId)
                .replace("@sortOrder",sortOrder).replace("@limit",limit);
        NetworkManager.getInstance().sendJsonObjectRequest(0,specialProductUrl,null
                ,71);

    }
    public void sendNewLaunchesProductRequest( int pageNo,String limit,String moduleId) {
        String newLaunchesUrl=NetworkManager.getInstance().getNewLaunchesModule();
        // replaceAll reads each token as a regular expression and the replacement with regex
        // rules, so limit and moduleId must not contain $ or a backslash.
        newLaunchesUrl= newLaunchesUrl.replaceAll("@limit",limit).replaceAll("@page",pageNo+"")
                .replaceAll("@moduleId",moduleId);
        NetworkManager.getInstance().sendJsonObjectRequest(0,newLaunchesUrl,null
                ,94);

    }


    /**
     * Goes through sendJsonObjectRequestTry with an activity and an anonymous listener, so the
     * reply bypasses onNetworkResponseReceived and needs no request code.
     */
    public void sendBestSellerRequest(Activity activity, int offset, String limit) {
        String bestSellerUrl = NetworkManager.getInstance().getBestSellerUrl();
        bestSellerUrl = bestSellerUrl.replace("@limit", limit).replace("@offset", offset + "");
        NetworkManager.getInstance().sendJsonObjectRequestTry(activity, 0, bestSellerUrl
                , null, new NetworkListener() {
                    @Override
                    public void onNetworkResponseReceived(String response, int requestCode) {
                        // Parsed before the listener check, so bestSellerResponse is updated even
                        // when no screen is listening.
                        bestSellerResponse = gson.fromJson(response, BestSellerResponse.class);
                        // The null test covers deregistration, which sets the field to null; get()
                        // covers a screen that has already been collected.
                        if (allProductListener != null && allProductListener.get() != null) {
                            if (bestSellerResponse.isStatus()) {
                                allProductListener.get().onSuccessAllProduct();
                            } else {
                                allProductListener.get().onFailedAllProduct();
                            }
                        }
                    }

                    @Override
                    public void onNetworkResponseFailed(String error, int requestCode) {
                        if (allProductListener != null && allProductListener.get() != null) {
                            allProductListener.get().onTimeoutAllProduct(error);
                        }

                    }
                });
    }

    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    public ProductListResponsePojo getSortProductListResponsePojo() {
        return sortProductListResponsePojo;
    }

    public ProductListResponsePojo getAllProductListResponsePojo() {
        return allProductListResponsePojo;
    }

    /**
     * Takes no argument and only clears the stored all-product reply, so
     * getAllProductListResponsePojo returns null until the next code 62 reply.
     */
    public void setAllProductListResponsePojo() {
        this.allProductListResponsePojo = null ;
    }

    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public BestSellerResponse getSpecialProductResponse() { return specialProductResponse; }


    public NewLaunchesResponsePojo getNewLaunchesResponsePojo() {
        return newLaunchesResponsePojo;
    }


    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Routes by the code given when the request was sent; any other code falls through with no
        // effect.
        if(requestCode==15)
        {
            // Parsing happens only while the listener is alive, so with no listener the previous
            // productListResponsePojo stays in place.
            if(productListListener.get()!=null) {
                productListResponsePojo =gson.fromJson(response,ProductListResponsePojo.class) ;
                if (productListResponsePojo.isStatus()) {
                    productListListener.get().onSuccess();

                } else {
                    productListListener.get().onFailed();
                }
            }
        }
        else if(requestCode==16)
        {
            if(productListSortListener.get()!=null) {
               sortProductListResponsePojo =gson.fromJson(response,ProductListResponsePojo.class) ;
                if (sortProductListResponsePojo.isStatus()) {
                    productListSortListener.get().onSuccessProductListSort();

                } else {
                    productListSortListener.get().onFailedProductListSort();
                }
            }
        }
        else if(requestCode==62)
        {
            if(allProductListener.get()!=null) {
                allProductListResponsePojo=gson.fromJson(response,ProductListResponsePojo.class) ;
                if (allProductListResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();

                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
        else if(requestCode==71)
        {
            if(allProductListener.get()!=null) {
                // Special products share the best-seller response class but keep their own field.
                specialProductResponse = gson.fromJson(response, BestSellerResponse.class);

                if (specialProductResponse.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();

                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
        else if(requestCode==94)
        {
            if(allProductListener.get()!=null) {
                newLaunchesResponsePojo = gson.fromJson(response, NewLaunchesResponsePojo.class);

                if (newLaunchesResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();

                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // Failures store nothing, so earlier replies stay readable through the getters; each code
        // reports its error text to its own timeout method.
        if(requestCode==15)
        {
            if(productListListener.get()!=null) {

                productListListener.get().onTimeout(error);

            }
        }
        else if(requestCode==16)
        {
            if(productListSortListener.get()!=null) {

                productListSortListener.get().onTimeoutProductListSort(error);

            }
        }
        else if(requestCode==62)
        {
            // Codes 62, 71 and 94 all report through onTimeoutAllProduct, the same method the
            // best-seller failure uses.
            if(allProductListener.get()!=null) {

                allProductListener.get().onTimeoutAllProduct(error);

            }
        }
        else if(requestCode==71)
        {
            if(allProductListener.get()!=null) {

                allProductListener.get().onTimeoutAllProduct(error);

            }
        }

        else if(requestCode==94)
        {
            if(allProductListener.get()!=null) {

                allProductListener.get().onTimeoutAllProduct(error);

            }
        }
    }

}
