// Stand-in for the vivo push SDK's IPushActionListener: the result code of a PushClient call (0 = ok).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
