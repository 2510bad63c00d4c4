/*
 * Printer status and error codes, grouped in a nested class and used as plain ints.
 * PrinterDevice.getPrinterStatus reports the unknown-exception code when the service call fails.
 */
package com.pos.sdk.constant;

public class DeviceErrorCode {
    public final class DEVICE_PRINTER{
        public static final int DEVICE_OK=0x0000;
        public static final int DEVICE_OPEN_OK=0x1001;//设备开启成功
        public static final int DEVICE_NOT_OPEN=0x1002;//设备未打开
        public final static int DEVICE_BUSY = 0x1003; // 设备忙
        public final static int DEVICE_NORESPONSE = 0x1004; // 设备没有响应
        public final static int DEVICE_PRINT_DATA_ERROR = 0x1005; // 发送的打印数据不对
        public final static int DEVICE_PRINTER_OVER_HEATER = 0x1006; // 打印头过热
        public final static int DEVICE_PRINTER_HEAD_OVER_HEIGH = 0x1007; // 打印头抬起
        public final static int DEVICE_PRINTER_OUT_OF_PAPER = 0x1008; // 缺纸
        public final static int DEVICE_PRINTER_CMD_ERROR = 0x1009; // 指令错误
        /**
         * The values are hexadecimal: 0x1009 is 4105 and 0x1010 is 4112, so no code is defined
         * between them.
         */
        public static final int DEVICE_PRINTER_LOWMEMORY = 0x1010; // 内存不足
        public static final int DEVICE_PRINTER_UNKNOW_EXCEPTION = 0x1011; // 未知异常
        public static final int DEVICE_PRINTER_LISTENER_NULL = 0x1012; // 回调监听器为空
        public static final int DEVICE_PRINTER_LOW_POWER = 0x1013; // 电量不足
    }
}
