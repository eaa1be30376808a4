// Stand-in for the Audience Network ad type; no ad server: loads always succeed.
package com.facebook.ads;

public interface Ad {
    /** What buildLoadAdConfig() builds: the listener a load reports to. */
    class LoadConfig {
        AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
