package in.wellerio.reseller.splash;

/**
 * The data object of the session reply: the session id the server handed out.
 */
public class Session {
    private String session;

    public String getSession() {
        return session;
    }
}
