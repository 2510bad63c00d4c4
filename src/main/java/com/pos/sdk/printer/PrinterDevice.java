/*
 * Wraps the remote printer interface with one method per printer operation, each forwarding to the
 * service, some after wrapping arguments in parameter objects. Printing results come back through
 * the InnerResultCallback passed in. Style setters take no callback, and status queries return
 * values directly. Every method prints and swallows a RemoteException, so a failed call either
 * does nothing or returns a fixed fallback value.
 */
package com.pos.sdk.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.pos.sdk.constant.DeviceErrorCode;
import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;

public class PrinterDevice {

    private final IPrinter printer;

    /**
     * setAlign sends the ordinal: LEFT is 0, CENTER 1 and RIGHT 2, so reordering the constants
     * changes what the service receives.
     */
    public enum AlignType{
        LEFT,CENTER,RIGHT
    }

    /**
     * Values for the errorLevel argument of printQr, from the lowest error correction level (L) to
     * the highest (H).
     */
    public class QrCodeErrorLevel{
        public final static int LEVEL_L = 0x00;
        public final static int LEVEL_M = 0x01;
        public final static int LEVEL_Q = 0x02;
        public final static int LEVEL_H = 0x03;
    }

    /**
     * Values for the barCodeType argument of printBarCode.
     */
    public class BarCodeType{
        public final static int UPC_E = 0x01;
        public final static int EAN13 = 0x02;
        public final static int EAN8 = 0x03;
        public final static int CODE39 = 0x04;
        public final static int ITF = 0x05;
        public final static int CODABAR = 0x06;
        public final static int CODE93 = 0x07;
        public final static int CODE128 = 0x08;
    }

    /**
     * Values for the textPosistion argument of printBarCode.
     */
    public class BarCodeTextPosistion{
        public final static int NONE = 0x00;
        public final static int UPON = 0x01;
        public final static int UNDER = 0x02;
        public final static int UPON_UNDER = 0x03;
    }


    public PrinterDevice(IPrinter printer) {
        this.printer = printer;
    }

    /**
     * 初始化打印模块
     */
    public void initPrinterService(InnerResultCallback cb){
        try {
            printer.printerInit(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送原始打印命令
     */
    public void sendRawData(byte[] msg,InnerResultCallback cb) {
        try {
            // The raw bytes are sent wrapped in EscPrintItemParam, the form that sendRAWData
            // takes.
            EscPrintItemParam param=new EscPrintItemParam(msg);
            printer.sendRAWData(param,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 换行
     */
    public void printLines(int num,InnerResultCallback cb) {
        try {
            printer.lineWrap(num,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取打印头走过的距离
     *
     * distance/走过的距离
     */
    public void getPrinterDistance(InnerResultCallback cb) {
        try {
            printer.getPrintedLength(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对齐方式
     */
    public void setAlign(AlignType align) {
        try {
            // Passing null means no result callback is requested for the alignment change.
            printer.setAlignment(align.ordinal(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置打印粗体
     */
    public void setStyleBold(boolean isBold) {
        try {
            printer.setStyleBold(isBold);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置打印下划线
     */
    public void setStyleUnderline(boolean isUnderLine) {
        try {
            printer.setStyleUnderline(isUnderLine);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置打印字体大小
     */
    public void setFontSize(int fontSize) {
        try {
            printer.setFontSize(fontSize, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置打印字体类型
     */
    public void setFontName(String typeface) {
        try {
            printer.setFontName(typeface, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置默认打印字体
     *
     */
    public void setDefaultFontName() {
        try {
            // A fixed font path is used as the default typeface.
            printer.setFontName("font/song_xp.ttc", null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 打印文字
     */
    public void printTextWithFont(String text, int fontSize, boolean bold, boolean underline, String typeface,
                                  InnerResultCallback cb) {
        try {
            // Four separate remote calls set the style before printing, and this method does not
            // restore the previous style afterwards. A RemoteException partway through skips the
            // remaining calls, including printText.
            printer.setStyleBold(bold);
            printer.setStyleUnderline(underline);
            printer.setFontSize(fontSize, null);
            printer.setFontName(typeface, null);
            printer.printText(text,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printText(String text,InnerResultCallback cb) {
        try {
            printer.printText(text,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取打印机工作模式
     * @return true 小票 false 标签
     * */
    public boolean isReceiptMode() {
        boolean mode=false;
        try {
            // Mode 0 means receipt; a failed query counts as receipt mode.
            mode = (printer.getPrinterMode() == 0);
        } catch (RemoteException e) {
            mode=true;
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * 获取打印机工作模式
     * @return true 标签 false 小票
     * */
    public boolean isLabelMode() {
        boolean mode=false;
        try {
            // Mode 1 means label; a failed query counts as not label, so on failure both methods
            // agree on receipt. Any mode other than 0 or 1 makes both methods return false.
            mode = (printer.getPrinterMode() == 1);
        } catch (RemoteException e) {
            mode=false;
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * 打印条码
     *
     * @param height      条码高度
     */
    public void printBarCode(String text, int barCodeType, int fontSize,int height,int textPosistion,
                             InnerResultCallback cb) {
        try {
            printer.printBarCode(text, barCodeType, fontSize,height,textPosistion,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 打印二维码
     *
     * @param size 模块尺寸
     * @param errorLevel 纠错等级
     */

    public void printQr(String text,int size,int errorLevel,InnerResultCallback cb) {
        try {
            printer.printQRCode(text,size,errorLevel,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void printTable( String[] text, int[] weight, int[]  align,InnerResultCallback cb) {
        try {
            // The three arrays are wrapped separately and sent together in one call.
            MultipleTextPrintItemParam textList=new MultipleTextPrintItemParam(text);
            MultipleDigitPrintItemParam weightList=new MultipleDigitPrintItemParam(weight);
            MultipleDigitPrintItemParam gravityList=new MultipleDigitPrintItemParam(align);
            printer.printColumnsText(textList, weightList, gravityList,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 打印图像
     */
    public void printBitmap(Bitmap bitmap,InnerResultCallback cb) {
        try {
            // The bitmap is sent wrapped in BitmapPrintItemParam.
            BitmapPrintItemParam param=new BitmapPrintItemParam(bitmap);
            printer.printBitmap(param,cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //标签定位一张
    public void labelLocate() {
        try {
            printer.labelLocate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //标签输出一张
    public void labelOutput() {
        try {
            printer.labelOutput();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    //更新打印机状态
    public int updatePrinterState() {
        try {
            return printer.updatePrinterState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 is returned when the service call fails.
        return -1;
    }
    /**
     * 获取打印机状态信息
     * @return PrinterStatus
     * */
    public PrinterStatus getPrinterStatus() {
        try {
            return printer.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed query returns a status carrying the unknown-exception code 0x1011 instead of
        // null.
        return new PrinterStatus(DeviceErrorCode.DEVICE_PRINTER.DEVICE_PRINTER_UNKNOW_EXCEPTION,"PRINTER UNKNOWN EXCEPTION");
    }
    /**
     * 打印机是否忙
     * @return true==busy
     * */
    public boolean isPrinterBusy(){
        try {
            return printer.isPrinterBusy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A failed query reports the printer as not busy.
        return false;
    }
}
