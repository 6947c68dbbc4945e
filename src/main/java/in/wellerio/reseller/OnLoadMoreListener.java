package in.wellerio.reseller;

/**
 * Callback interface with a single onLoadMore method, which takes no arguments and returns
 * nothing.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
