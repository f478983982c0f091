package com.velrotor.reader.sollazo.weekliwebwidgets.services;

public class WISDefinitions {

    /**
     * The kinds of product; their int form is the ordinal.
     */
    public enum ProductType {
        WISProductTypeBrochure,
        WISProductTypePublication;

        /**
         * Never null: an unknown value gives a brochure, as the intent's default 0 does.
         */
        public static ProductType fromInt(int value) {
            return value == WISProductTypePublication.ordinal() ? WISProductTypePublication : WISProductTypeBrochure;
        }
    }
}
