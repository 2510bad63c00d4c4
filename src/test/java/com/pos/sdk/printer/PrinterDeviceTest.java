package com.pos.sdk.printer;

import android.graphics.Bitmap;

import com.pos.sdk.ConnectedTest;
import com.pos.sdk.DevicesFactory;
import com.pos.sdk.constant.DeviceErrorCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PrinterDeviceTest extends ConnectedTest {

    /** Hears each result that the printer reports, in order. */
    static class Results extends InnerResultCallback.Stub {
        /**
         * Every callback kind is flattened to one string so the whole sequence can be compared; a
         * failed job shows up as "false".
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onRunResult(boolean success) {
            heard.add(String.valueOf(success));
        }

        @Override
        public void onReturnString(String value) {
            heard.add(value);
        }

        @Override
        public void onRaiseException(int code, String msg) {
            heard.add(code + " " + msg);
        }
    }

    @Test
    public void printsEachKindOfJobInOrder() {
        // A null listener is accepted, and idle() delivers the connection before the manager is
        // fetched.
        DevicesFactory.create(app, null);
        idle();
        PrinterDevice printer = DevicesFactory.getDeviceManager().getPrinterDevice();
        Results results = new Results();
        printer.initPrinterService(results);
        printer.printText("Receipt", results);
        printer.printTextWithFont("TOTAL", 32, true, true, "font/mono.ttf", results);
        printer.setAlign(PrinterDevice.AlignType.RIGHT);
        // printTextWithFont left bold, underline and its font in place, as the TOTAL row shows;
        // without these resets the Thanks row would inherit them.
        printer.setStyleBold(false);
        printer.setStyleUnderline(false);
        printer.setFontSize(20);
        printer.setDefaultFontName();
        printer.printText("Thanks", results);
        // Weights 2, 1 and 1 total 4, so a 32-character row gives cells of 16, 8 and 8. "Tea" is
        // left-aligned with 13 spaces after it. "2" is centred: 7 spaces split as 3 before and 4
        // after. "3.00" is right-aligned after 4 spaces.
        printer.printTable(new String[]{"Tea", "2", "3.00"}, new int[]{2, 1, 1}, new int[]{0, 1, 2}, results);
        printer.printBarCode("6901234567892", PrinterDevice.BarCodeType.EAN13, 24, 60,
                PrinterDevice.BarCodeTextPosistion.UNDER, results);
        printer.printQr("https://example.com/r/1", 6, PrinterDevice.QrCodeErrorLevel.LEVEL_H, results);
        printer.printBitmap(Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_8888), results);
        printer.sendRawData(new byte[]{0x1b, 0x40}, results);
        printer.printLines(1, results);

        // The barcode and QR rows show the ints the library sent for EAN13 and LEVEL_H. The final
        // empty row is the single line fed by printLines(1).
        assertEquals(Arrays.asList(
                "TEXT LEFT 24 default: Receipt",
                "TEXT LEFT 32 bold underline font/mono.ttf: TOTAL",
                "TEXT RIGHT 20 font/song_xp.ttc: Thanks",
                "Tea" + "             " + "   2    " + "    3.00",
                "BARCODE type 2 height 60: 6901234567892",
                "QRCODE size 6 level 3: https://example.com/r/1",
                "BITMAP 48x16",
                "RAW 1b 40",
                ""), service.printer.paper);
        // Ten calls above were given results, and each is expected to report once.
        assertEquals(10, results.heard.size());
        assertFalse(results.heard.contains("false"));
    }

    @Test
    public void reportsItsState() {
        PrinterDevice printer = connect().getPrinterDevice();
        assertTrue(printer.isReceiptMode());
        assertFalse(printer.isLabelMode());
        assertFalse(printer.isPrinterBusy());
        printer.labelLocate();
        printer.labelOutput();
        Results distance = new Results();
        printer.getPrinterDistance(distance);
        assertEquals(Arrays.asList("2"), distance.heard);
        assertEquals(PrinterStatus.PRINTER_STATE_NORMAL, printer.updatePrinterState());
        PrinterStatus status = printer.getPrinterStatus();
        assertEquals(PrinterStatus.PRINTER_STATE_NORMAL, status.getStateCode());
        assertEquals("printer ready", status.getStateMsg());
    }

    @Test
    public void deadServiceFallsBack() {
        // With the dead binder each query is expected to fall back rather than throw: the
        // unknown-exception state code, -1 from updatePrinterState, and receipt mode.
        PrinterDevice printer = new PrinterDevice(IPrinter.Stub.asInterface(deadService()));
        assertEquals(DeviceErrorCode.DEVICE_PRINTER.DEVICE_PRINTER_UNKNOW_EXCEPTION, printer.getPrinterStatus().getStateCode());
        assertEquals(-1, printer.updatePrinterState());
        assertTrue(printer.isReceiptMode());
        assertFalse(printer.isLabelMode());
    }
}
