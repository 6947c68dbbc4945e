/*
 * Stand-in for the settings of the com.obromex.android.sdk phone-number sign-in SDK, which is not
 * served here: the callback that gets the answers, and the consent screen's options.
 */
package com.obromex.android.sdk;

import android.content.Context;

/**
 * Builder keeps the callback and three int options, each 0 unless set; it ignores the Context, and
 * build copies all four into the final fields that TrueSDK reads.
 */
public class TrueSdkScope {

    final ITrueCallback callback;
    final int consentMode;
    final int consentTitleOption;
    final int footerType;

    private TrueSdkScope(Builder builder) {
        this.callback = builder.callback;
        this.consentMode = builder.consentMode;
        this.consentTitleOption = builder.consentTitleOption;
        this.footerType = builder.footerType;
    }

    public static class Builder {
        private final ITrueCallback callback;
        private int consentMode;
        private int consentTitleOption;
        private int footerType;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            this.consentMode = consentMode;
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            this.consentTitleOption = consentTitleOption;
            return this;
        }

        public Builder footerType(int footerType) {
            this.footerType = footerType;
            return this;
        }

        public TrueSdkScope build() {
            return new TrueSdkScope(this);
        }
    }
}
