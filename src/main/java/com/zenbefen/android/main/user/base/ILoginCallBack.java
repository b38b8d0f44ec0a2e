/*
 * Hook run after a successful login; the default method empties the global slot that holds it.
 */
package com.zenbefen.android.main.user.base;

import android.content.Context;

import com.zenbefen.android.main.common.Variable;

public interface ILoginCallBack {
    void loginCallBack(Context context);

    default void clearLoginCallBack() {
        Variable.LOGIIN_CALLBACK = null;
    }
}
