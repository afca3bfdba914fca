// Stand-in (stubs/, see README.md): the ad service's AdRequest.
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the ad service is not rebuilt here): it only carries the
 * user's consent choice.
 */
public class AdRequest {

    private final boolean mNonPersonalized;

    private AdRequest(boolean nonPersonalized) {
        mNonPersonalized = nonPersonalized;
    }

    public boolean isNonPersonalized() {
        return mNonPersonalized;
    }

    public static class Builder {

        private boolean mNonPersonalized;

        /**
         * The ads library's real Builder has no such setter; it takes this choice through network
         * extras.
         */
        public Builder setNonPersonalized(boolean nonPersonalized) {
            mNonPersonalized = nonPersonalized;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mNonPersonalized);
        }
    }
}
