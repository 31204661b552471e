// Stand-in for the Tencent gaya framework's IKVOptions: options shared between the Tencent SDKs.
package com.tencent.gaya.framework.interfaces;

public interface IKVOptions {
}
