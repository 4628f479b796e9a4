package com.zenralix.matrix.api;

/**
 * The outcome of one server call: the HTTP code, the server's status (0 = success, 100 = nothing
 * changed), its error text and the decoded data. A transport failure leaves status at -1.
 */
public final class MatrixResponse<T> {
    private int status = -1;
    private int httpCode;
    private String errorMsg;
    private T successData;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getHttpCode() { return httpCode; }
    public void setHttpCode(int httpCode) { this.httpCode = httpCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public T getSuccessData() { return successData; }
    public void setSuccessData(T successData) { this.successData = successData; }

    public boolean isSuccess() {
        return httpCode >= 200 && httpCode < 300 && status == 0;
    }

    public boolean isNoChange() {
        return httpCode >= 200 && httpCode < 300 && status == 100;
    }

    @Override
    public String toString() {
        return "MatrixResponse{status=" + status + ", httpCode=" + httpCode + ", errorMsg=" + errorMsg + ", successData=" + successData + '}';
    }
}
