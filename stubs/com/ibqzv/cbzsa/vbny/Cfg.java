// Stand-in for the ad platform's settings.
package com.ibqzv.cbzsa.vbny;

public class Cfg {
    public String mChannelID;
}
