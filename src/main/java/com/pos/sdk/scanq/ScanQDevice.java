package com.pos.sdk.scanq;

import android.os.RemoteException;

import java.util.List;

/**
 * Thin pass-through to iScanQ. RemoteException is propagated to the caller, not caught. There is
 * no null check, so a null iScanQ fails only at the first call.
 */
public class ScanQDevice {

    private IScanQ iScanQ;

    public ScanQDevice (IScanQ iScanQ) {
        this.iScanQ = iScanQ;
    }

    /**
     * 初始化引擎
     * @param callback
     * @throws RemoteException
     */
    public void initScan(IScanInitCallback callback) throws RemoteException {
        iScanQ.initScan(callback);
    }

    /**
     * 开始扫码
     * @param scanQBean 扫码配置
     * @param callback 回调
     * @throws RemoteException
     */
    public void startScan(ScanQBean scanQBean, IScanQCallback callback) throws RemoteException {
        // The config and callback are forwarded unchanged. Scan results or errors come back
        // through the IScanQCallback methods.
        iScanQ.startScan(scanQBean, callback);
    }


    /**
     * 停止扫码
     * @throws RemoteException
     */
    public void stopScan() throws RemoteException {
        iScanQ.stopScan();
    }


    /**
     * 销毁引擎
     * @throws RemoteException
     */
    public void destroy() throws RemoteException {
        iScanQ.destroy();
    }

    /**
     * 获取版本号
     * @return
     * @throws RemoteException
     */
    public String getVersion(int flag) throws RemoteException {
        return iScanQ.getVersion(flag);
    }

    /**
     * 获取引擎当前开启的码制
     * @return 码制列表
     * @throws RemoteException
     */
    public List<String> getCodeType(int flag) throws RemoteException {
        return iScanQ.getCodeType(flag);
    }

    /**
     * 设置条码配置项
     * @throws RemoteException
     */
    public void configurationSymbology() throws RemoteException {
        iScanQ.configurationSymbology();
    }

}
