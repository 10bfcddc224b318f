package app.loading;

/** Shows and hides the loading state of a form while its request runs. */
public interface LoadingListener {
    void showLoading();

    void hideLoading();
}
