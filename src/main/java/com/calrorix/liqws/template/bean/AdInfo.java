/*
 * Holds an advert response: the inherited BaseResponse fields plus a data object giving the
 * display frequency, the link, the image address and a reduction amount kept as text.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class AdInfo extends BaseResponse {
    public static class AdDetails {

        private int frequency;
        private String hrefUrl;
        private String imageUrl;
        /**
         * Kept as a String, so a caller must parse it before using it in any arithmetic.
         */
        private String preCardReduceMoney;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPreCardReduceMoney() {
            return preCardReduceMoney;
        }

        public void setPreCardReduceMoney(String preCardReduceMoney) {
            this.preCardReduceMoney = preCardReduceMoney;
        }
    }

    /**
     * Only a getter is declared, so code outside this class cannot assign data, and it stays null
     * until it is filled.
     */
    private AdDetails data;

    public AdDetails getData() {
        return data;
    }
}
