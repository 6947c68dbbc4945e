/*
 * Builds search request URLs from NetworkManager templates, sends them, and hands the parsed
 * replies to one screen listener. Replies come back through the NetworkListener callbacks and are
 * matched on the request id this class passed when sending (27 or 89). Gson turns each reply into
 * a SearchResposnePojo, which is stored here, and the listener is then told whether it succeeded
 * or failed. registerSearchListener must run before a request is sent, because it is what
 * subscribes this object to NetworkManager callbacks. Both kinds of search write to the same
 * stored response.
 */
package in.wellerio.reseller.search;

import com.google.gson.Gson;

import in.wellerio.reseller.network_manager.NetworkListener;
import in.wellerio.reseller.network_manager.NetworkManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class SearchManager implements NetworkListener {

    /**
     * One Gson instance is reused to parse every reply body into a SearchResposnePojo.
     */
    private Gson gson = new Gson();

    /**
     * Held weakly so this shared instance does not keep the listener alive; each callback checks
     * get() for null before using it.
     */
    private WeakReference<SearchListener> searchListener;
    /**
     * Holds the last parsed reply from either kind of search; the listener reads it through
     * getSearchResposnePojo after it is notified.
     */
    private SearchResposnePojo searchResposnePojo;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SearchManager mInstance = null;

    public static SearchManager getInstance() {
        if (mInstance == null) {
            mInstance = new SearchManager();
        }
        return mInstance;
    }

    public void registerSearchListener(SearchListener searchListener)
    {
        this.searchListener = new WeakReference<>(searchListener);
        // Registering also subscribes this object to NetworkManager, so replies reach
        // onNetworkResponseReceived; a second call replaces the earlier listener.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterSearchListener()
    {
        this.searchListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendSearchRequest(int page)
    {
        String searchUrl = NetworkManager.getInstance().getSearchUrl();
        // The "@page" placeholder in the template is replaced by the page number as text, so page
        // 3 puts "3" in its place.
        searchUrl = searchUrl.replace("@page",page+"");
        // The trailing 27 tags this request, and both callbacks below route the reply by that id.
        NetworkManager.getInstance().sendJsonObjectRequest(0,searchUrl,null, 27);
    }

    public void sendProductSearchRequest(String filter)
    {
        String searchUrl = NetworkManager.getInstance().getProductSearchUrl();
        // The typed text is encoded for the URL, so "&" or "%" stay part of the filter.
        try {
            searchUrl = searchUrl.replace("@filter", URLEncoder.encode(filter, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 89 tags product searches; the callbacks handle its replies the same way as id 27.
        NetworkManager.getInstance().sendJsonObjectRequest(0,searchUrl,null, 89);
    }

    public SearchResposnePojo getSearchResposnePojo() {
        return searchResposnePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int apiID) {
        // Only the two ids this class sends are handled; replies to other listeners' requests are
        // ignored here.
        if(apiID == 27) {
            if (searchListener.get() != null) {
                // Parsing happens only while a listener is still alive, so a reply that arrives
                // after the listener is gone leaves the stored response unchanged.
                searchResposnePojo = gson.fromJson(response, SearchResposnePojo.class);
                // A status of false in the reply leads to onFailedSearch; the listener can then
                // read the message or error from the stored response.
                if (searchResposnePojo.isStatus())
                    searchListener.get().onSuccessSearch();
                else
                    searchListener.get().onFailedSearch();
            }
        }
        else if(apiID == 89)
        {
            if (searchListener.get() != null) {
                searchResposnePojo = gson.fromJson(response, SearchResposnePojo.class);
                if (searchResposnePojo.isStatus())
                    searchListener.get().onSuccessSearch();
                else
                    searchListener.get().onFailedSearch();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int apiID) {
        // When either search fails, the raw response text goes to onTimeoutSearch and nothing is
        // parsed.
        if(apiID == 27 || apiID == 89)
        {
            if(searchListener.get() != null){
                searchListener.get().onTimeoutSearch(response);
            }
        }
    }
}
