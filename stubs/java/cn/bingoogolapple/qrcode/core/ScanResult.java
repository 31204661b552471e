// Stand-in for BGAQRCode's ScanResult: the text read from a code.
package cn.bingoogolapple.qrcode.core;

public class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
