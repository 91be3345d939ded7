// Stand-in for the GDT user-action SDK's channel list (ad attribution service, not rebuilt here).
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
