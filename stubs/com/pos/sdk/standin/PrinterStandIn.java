/*
 * Stand-in for the terminal's device service app: its printer. No paper moves; each job is added
 * to a paper record, a row a line, and echoed to stdout.
 */
package com.pos.sdk.standin;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.printer.IPrinter;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printer.PrinterDevice;
import com.pos.sdk.printer.PrinterStatus;
import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;

import java.util.ArrayList;
import java.util.List;

public class PrinterStandIn extends IPrinter.Stub {
    /** Characters in one row of receipt paper. */
    static final int WIDTH = 32;
    public final List<String> paper = new ArrayList<>();
    private int alignment;
    private boolean bold;
    private boolean underline;
    private int fontSize;
    private String fontName;

    public PrinterStandIn() {
        reset();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Binder would return this Stub for its own descriptor, since the AIDL Stub constructor
        // attaches it. Null makes IPrinter.Stub.asInterface build a Proxy instead, so every call
        // is marshalled.
        return null;
    }

    private void reset() {
        alignment = 0;
        bold = false;
        underline = false;
        fontSize = 24;
        fontName = "default";
    }

    private static void done(InnerResultCallback cb) throws RemoteException {
        if (cb != null) {
            cb.onRunResult(true);
        }
    }

    private void print(InnerResultCallback cb, String row) throws RemoteException {
        paper.add(row);
        System.out.println("[printer] " + row);
        done(cb);
    }

    private static String spaces(int count) {
        return new String(new char[Math.max(count, 0)]).replace('\0', ' ');
    }

    /** Lays text out in a cell of the given width: 0 left, 1 centre, 2 right. */
    private static String cell(String text, int width, int align) {
        if (text.length() >= width) {
            return text.substring(0, width);
        }
        int space = width - text.length();
        int left = align == 1 ? space / 2 : align == 2 ? space : 0;
        return spaces(left) + text + spaces(space - left);
    }

    @Override
    public void printerInit(InnerResultCallback cb) throws RemoteException {
        reset();
        done(cb);
    }

    @Override
    public void sendRAWData(EscPrintItemParam param, InnerResultCallback cb) throws RemoteException {
        StringBuilder row = new StringBuilder("RAW");
        for (byte b : param.getData()) {
            row.append(String.format(" %02x", b));
        }
        print(cb, row.toString());
    }

    @Override
    public void lineWrap(int lines, InnerResultCallback cb) throws RemoteException {
        for (int i = 0; i < lines; i++) {
            paper.add("");
        }
        done(cb);
    }

    /** The paper fed so far, in rows. */
    @Override
    public void getPrintedLength(InnerResultCallback cb) throws RemoteException {
        cb.onReturnString(String.valueOf(paper.size()));
    }

    @Override
    public void setAlignment(int alignment, InnerResultCallback cb) throws RemoteException {
        this.alignment = alignment;
        done(cb);
    }

    @Override
    public void setStyleBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public void setStyleUnderline(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void setFontSize(int fontSize, InnerResultCallback cb) throws RemoteException {
        this.fontSize = fontSize;
        done(cb);
    }

    @Override
    public void setFontName(String typeface, InnerResultCallback cb) throws RemoteException {
        this.fontName = typeface;
        done(cb);
    }

    @Override
    public void printText(String text, InnerResultCallback cb) throws RemoteException {
        print(cb, String.format("TEXT %s %d%s%s %s: %s", PrinterDevice.AlignType.values()[alignment], fontSize,
                bold ? " bold" : "", underline ? " underline" : "", fontName, text));
    }

    /** Receipt mode. */
    @Override
    public int getPrinterMode() {
        return 0;
    }

    @Override
    public void printBarCode(String text, int barCodeType, int fontSize, int height, int textPosition,
                             InnerResultCallback cb) throws RemoteException {
        print(cb, "BARCODE type " + barCodeType + " height " + height + ": " + text);
    }

    @Override
    public void printQRCode(String text, int size, int errorLevel, InnerResultCallback cb) throws RemoteException {
        print(cb, "QRCODE size " + size + " level " + errorLevel + ": " + text);
    }

    /** One row; each column's width is its share of the weights, its text aligned within it. */
    @Override
    public void printColumnsText(MultipleTextPrintItemParam texts, MultipleDigitPrintItemParam weights,
                                 MultipleDigitPrintItemParam aligns, InnerResultCallback cb) throws RemoteException {
        int total = 0;
        for (int weight : weights.getDigits()) {
            total += weight;
        }
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < texts.getTexts().length; i++) {
            row.append(cell(texts.getTexts()[i], WIDTH * weights.getDigits()[i] / total, aligns.getDigits()[i]));
        }
        print(cb, row.toString());
    }

    @Override
    public void printBitmap(BitmapPrintItemParam param, InnerResultCallback cb) throws RemoteException {
        Bitmap bitmap = param.getBitmap();
        print(cb, "BITMAP " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Override
    public void labelLocate() throws RemoteException {
        print(null, "LABEL LOCATE");
    }

    @Override
    public void labelOutput() throws RemoteException {
        print(null, "LABEL OUTPUT");
    }

    @Override
    public int updatePrinterState() {
        return PrinterStatus.PRINTER_STATE_NORMAL;
    }

    @Override
    public PrinterStatus getPrinterStatus() {
        return new PrinterStatus(PrinterStatus.PRINTER_STATE_NORMAL, "printer ready");
    }

    @Override
    public boolean isPrinterBusy() {
        return false;
    }
}
