// Stand-in for the Xiaomi ad mediation SDK (not available here): the error a load or show reports.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final String externalErrorCode;
    public final String errorMessage;

    public MMAdError(String externalErrorCode, String errorMessage) {
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return externalErrorCode + ": " + errorMessage;
    }
}
