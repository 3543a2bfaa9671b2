// Stand-in for the billing and configuration SDK's popup entry.
package com.lanbetia.sdk.control.data;

public class PopupEntity {
    private final String data;
    private final int closeButtonType;

    public PopupEntity(String data, int closeButtonType) {
        this.data = data;
        this.closeButtonType = closeButtonType;
    }

    public String getData() {
        return data;
    }

    public int getCloseButtonType() {
        return closeButtonType;
    }
}
