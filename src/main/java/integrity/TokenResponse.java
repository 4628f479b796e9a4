package integrity;

/**
 * An integrity token issued for this app.
 */
public final class TokenResponse {
    public final String token;

    public TokenResponse(String token) {
        this.token = token;
    }
}
