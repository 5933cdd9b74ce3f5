// Stand-in for the YouZan shop SDK InitConfig: the shop client id, app key and web adapter.
package com.youzan.androidsdk;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class InitConfig {

    final String clientId;
    final String appkey;
    final YouZanSDKX5Adapter adapter;
    final boolean advanceHideX5Loading;

    private InitConfig(Builder b) {
        clientId = b.clientId;
        appkey = b.appkey;
        adapter = b.adapter;
        advanceHideX5Loading = b.advanceHideX5Loading;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String clientId;
        private String appkey;
        private YouZanSDKX5Adapter adapter;
        private boolean advanceHideX5Loading;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder adapter(YouZanSDKX5Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder advanceHideX5Loading(Boolean hide) {
            this.advanceHideX5Loading = Boolean.TRUE.equals(hide);
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
