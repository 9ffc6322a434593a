package com.android.mi;

public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
