/*
 * Holds one HTTP outcome: either a status code with body bytes, or a message taken from any
 * object's toString with code 0.
 */
package analytics.tracker;

public final class HttpResult {

    public HttpResult(int code, byte[] data) {
        message = null;
        this.code = code;
        this.data = data;
    }

    public HttpResult(Object message, byte[] data) {
        this.message = message != null ? message.toString() : null;
        this.code = 0;
        this.data = data;
    }

    public final String message;
    public final int code;
    public final byte[] data;
}
