package coil.request;

/** The app's image request listener (merged helper): a(result) on success. */
public interface i_2 {
    void onStart();

    void a(r_2 result);

    void onCancel();

    void onError();
}
