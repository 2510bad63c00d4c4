/*
 * Exposes printer operations across Binder, with one numbered transaction per method. A client
 * gets an IPrinter from asInterface, which returns the in-process Stub itself or a Proxy. Each
 * Proxy method writes the interface token and its arguments into a pooled Parcel, sends a
 * synchronous transaction, then reads back any exception and return value. On the service side,
 * onTransact checks the token, reads the arguments in the same order, calls the matching method
 * and writes the reply. Most print and setting calls return nothing directly and pass an
 * InnerResultCallback binder instead, while the status queries return their value in the reply.
 */
package com.pos.sdk.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;

/**
 * Binder interface to the printer. Each job's result comes back through its InnerResultCallback,
 * which may be null.
 */
public interface IPrinter extends IInterface {
    void printerInit(InnerResultCallback cb) throws RemoteException;

    void sendRAWData(EscPrintItemParam param, InnerResultCallback cb) throws RemoteException;

    void lineWrap(int lines, InnerResultCallback cb) throws RemoteException;

    void getPrintedLength(InnerResultCallback cb) throws RemoteException;

    void setAlignment(int alignment, InnerResultCallback cb) throws RemoteException;

    void setStyleBold(boolean bold) throws RemoteException;

    void setStyleUnderline(boolean underline) throws RemoteException;

    void setFontSize(int fontSize, InnerResultCallback cb) throws RemoteException;

    void setFontName(String typeface, InnerResultCallback cb) throws RemoteException;

    void printText(String text, InnerResultCallback cb) throws RemoteException;

    int getPrinterMode() throws RemoteException;

    void printBarCode(String text, int barCodeType, int fontSize, int height, int textPosition, InnerResultCallback cb) throws RemoteException;

    void printQRCode(String text, int size, int errorLevel, InnerResultCallback cb) throws RemoteException;

    void printColumnsText(MultipleTextPrintItemParam texts, MultipleDigitPrintItemParam weights, MultipleDigitPrintItemParam aligns, InnerResultCallback cb) throws RemoteException;

    void printBitmap(BitmapPrintItemParam param, InnerResultCallback cb) throws RemoteException;

    void labelLocate() throws RemoteException;

    void labelOutput() throws RemoteException;

    int updatePrinterState() throws RemoteException;

    PrinterStatus getPrinterStatus() throws RemoteException;

    boolean isPrinterBusy() throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.pos.sdk.printer.IPrinter";
        /**
         * Codes run up from FIRST_CALL_TRANSACTION, which is 1, in declaration order: printerInit
         * is 1 and isPrinterBusy is 1 + 19 = 20. Client and service must use the same numbering,
         * so inserting a code in the middle would shift every later one and send calls to the
         * wrong method.
         */
        static final int TRANSACTION_printerInit = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendRAWData = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_lineWrap = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPrintedLength = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setAlignment = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setStyleBold = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setStyleUnderline = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setFontSize = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setFontName = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_printText = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPrinterMode = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_printBarCode = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_printQRCode = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_printColumnsText = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_printBitmap = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_labelLocate = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_labelOutput = FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_updatePrinterState = FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getPrinterStatus = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isPrinterBusy = FIRST_CALL_TRANSACTION + 19;

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object through
            // queryLocalInterface when client and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself comes back and calls run directly with no
            // parcels; any other binder is wrapped in a Proxy that transacts on it.
            return (iInterface != null && iInterface instanceof IPrinter)
                    ? (IPrinter) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case handles one code and returns true to mark the transaction as handled; the
            // reply is sent back to the waiting Proxy once the case returns.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is Binder's query for the interface name, answered
                    // with DESCRIPTOR and without a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_printerInit: {
                    // enforceInterface checks the token the Proxy writes first and throws if it
                    // names another interface, so the method is never called with a foreign
                    // parcel.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback comes in as a raw binder, which is null when the client passed
                    // no callback, and is turned back into an InnerResultCallback before the call.
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printerInit(cb);
                    // writeNoException is the marker the Proxy's readException consumes; the reply
                    // carries nothing else, because any result of printerInit goes through the
                    // callback.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRAWData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the Proxy's write order: the typed param first, then the
                    // callback binder. readTypedObject returns null when the client sent a null
                    // param.
                    EscPrintItemParam param = data.readTypedObject(EscPrintItemParam.CREATOR);
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.sendRAWData(param, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_lineWrap: {
                    data.enforceInterface(DESCRIPTOR);
                    // lines comes before the callback, mirroring lineWrap in the Proxy.
                    int lines = data.readInt();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.lineWrap(lines, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrintedLength: {
                    data.enforceInterface(DESCRIPTOR);
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    // getPrintedLength returns void, so the length is never in this reply; in this
                    // interface the callback is the only path that can carry it.
                    this.getPrintedLength(cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAlignment: {
                    data.enforceInterface(DESCRIPTOR);
                    // alignment is read as a plain int, with no range check here, before the
                    // callback binder.
                    int alignment = data.readInt();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setAlignment(alignment, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setStyleBold: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    boolean bold = data.readInt() != 0;
                    // setStyleBold takes no callback, so this empty reply is the only response the
                    // client gets.
                    this.setStyleBold(bold);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setStyleUnderline: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same encoding as bold: 1 or 0 from the Proxy, nonzero means true, and no
                    // callback follows.
                    boolean underline = data.readInt() != 0;
                    this.setStyleUnderline(underline);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFontSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // fontSize is read before the callback binder, as the Proxy writes them.
                    int fontSize = data.readInt();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setFontSize(fontSize, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFontName: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString gives null when the client wrote a null string, so typeface may
                    // be null here.
                    String typeface = data.readString();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.setFontName(typeface, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printText: {
                    data.enforceInterface(DESCRIPTOR);
                    // text may likewise be null; it is followed by the callback binder.
                    String text = data.readString();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printText(text, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrinterMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // getPrinterMode answers directly: the int is written after writeNoException,
                    // which is where the Proxy reads it.
                    int result = this.getPrinterMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_printBarCode: {
                    data.enforceInterface(DESCRIPTOR);
                    // Five values are read in the Proxy's order: text, barCodeType, fontSize,
                    // height, textPosition, then the callback. The parcel holds no names, so
                    // swapping two int writes on either side would silently swap their meanings.
                    String text = data.readString();
                    int barCodeType = data.readInt();
                    int fontSize = data.readInt();
                    int height = data.readInt();
                    int textPosition = data.readInt();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printBarCode(text, barCodeType, fontSize, height, textPosition, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printQRCode: {
                    data.enforceInterface(DESCRIPTOR);
                    // text, size and errorLevel are read in the same order that printQRCode in the
                    // Proxy writes them.
                    String text = data.readString();
                    int size = data.readInt();
                    int errorLevel = data.readInt();
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printQRCode(text, size, errorLevel, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printColumnsText: {
                    data.enforceInterface(DESCRIPTOR);
                    // There are three typed objects in order: texts, weights, aligns. weights and
                    // aligns share a type, so only their position tells them apart.
                    MultipleTextPrintItemParam texts = data.readTypedObject(MultipleTextPrintItemParam.CREATOR);
                    MultipleDigitPrintItemParam weights = data.readTypedObject(MultipleDigitPrintItemParam.CREATOR);
                    MultipleDigitPrintItemParam aligns = data.readTypedObject(MultipleDigitPrintItemParam.CREATOR);
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printColumnsText(texts, weights, aligns, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBitmap: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null param, sent with its null marker, arrives here as null.
                    BitmapPrintItemParam param = data.readTypedObject(BitmapPrintItemParam.CREATOR);
                    InnerResultCallback cb = InnerResultCallback.Stub.asInterface(data.readStrongBinder());
                    this.printBitmap(param, cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_labelLocate: {
                    data.enforceInterface(DESCRIPTOR);
                    // labelLocate carries no arguments; only the token is checked.
                    this.labelLocate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_labelOutput: {
                    data.enforceInterface(DESCRIPTOR);
                    // labelOutput also carries no arguments and no callback.
                    this.labelOutput();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePrinterState: {
                    data.enforceInterface(DESCRIPTOR);
                    // updatePrinterState returns its int directly in the reply, after the
                    // no-exception marker.
                    int result = this.updatePrinterState();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getPrinterStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    PrinterStatus result = this.getPrinterStatus();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells PrinterStatus it is being written as a
                    // return value. writeTypedObject also writes a presence marker, so a null
                    // status reaches the client as null.
                    reply.writeTypedObject(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_isPrinterBusy: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isPrinterBusy();
                    reply.writeNoException();
                    // The result is written as 1 or 0, so the Proxy's readInt() != 0 restores it.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Codes not listed go to Binder's own handler, which covers its built-in codes and
            // reports the rest as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so it returns this; the Proxy returns its remote
            // binder instead.
            return this;
        }

        /**
         * Runs in the client and turns each call into a transaction on mRemote; it keeps no other
         * state between calls.
         */
        private static class Proxy implements IPrinter {

            /**
             * This is the service's binder; every method transacts on it, and asBinder hands it
             * back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void printerInit(InnerResultCallback cb) throws RemoteException {
                // Both parcels come from a pool and go back in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder rather than failing on
                    // asBinder().
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flags 0 makes the call synchronous: transact returns only after the
                    // service's onTransact has written the reply.
                    mRemote.transact(TRANSACTION_printerInit, _data, _reply, 0);
                    // readException rethrows an exception the service wrote into the reply;
                    // otherwise it just consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRAWData(EscPrintItemParam param, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedObject writes a presence marker before the object, so a null param
                    // can be sent. The order of param, then callback, must match onTransact.
                    _data.writeTypedObject(param, 0);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_sendRAWData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void lineWrap(int lines, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The parcel holds the token, then lines as one int, then the callback binder.
                    _data.writeInt(lines);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_lineWrap, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getPrintedLength(InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token and the callback binder are sent; the length is not read from
                    // the reply.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getPrintedLength, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAlignment(int alignment, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // alignment is written as a raw int before the callback binder; nothing on
                    // this side checks its range.
                    _data.writeInt(alignment);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_setAlignment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStyleBold(boolean bold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // bold becomes 1 or 0, the form the service decodes with readInt() != 0.
                    _data.writeInt(bold ? 1 : 0);
                    mRemote.transact(TRANSACTION_setStyleBold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStyleUnderline(boolean underline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // underline uses the same 1 or 0 encoding, and no callback is sent.
                    _data.writeInt(underline ? 1 : 0);
                    mRemote.transact(TRANSACTION_setStyleUnderline, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFontSize(int fontSize, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // fontSize goes before the callback binder, in the order the service reads
                    // them.
                    _data.writeInt(fontSize);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_setFontSize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFontName(String typeface, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, so a null typeface reaches the service as null.
                    _data.writeString(typeface);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_setFontName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printText(String text, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // text is written first, then the callback binder, matching the printText case
                    // in onTransact.
                    _data.writeString(text);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_printText, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPrinterMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPrinterMode, _data, _reply, 0);
                    _reply.readException();
                    // The int is read only after readException succeeds; if the service threw, the
                    // exception propagates and no value is read.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBarCode(String text, int barCodeType, int fontSize, int height, int textPosition, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The parcel layout is token, text, barCodeType, fontSize, height,
                    // textPosition, callback binder. Each int takes four bytes, so the four ints
                    // fill 16 bytes after the string.
                    _data.writeString(text);
                    _data.writeInt(barCodeType);
                    _data.writeInt(fontSize);
                    _data.writeInt(height);
                    _data.writeInt(textPosition);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_printBarCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printQRCode(String text, int size, int errorLevel, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // text, size, errorLevel and the callback follow in the order onTransact reads
                    // them.
                    _data.writeString(text);
                    _data.writeInt(size);
                    _data.writeInt(errorLevel);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_printQRCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printColumnsText(MultipleTextPrintItemParam texts, MultipleDigitPrintItemParam weights, MultipleDigitPrintItemParam aligns, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // texts, weights and aligns are written in that order. Passing weights and
                    // aligns swapped still compiles, because both are MultipleDigitPrintItemParam.
                    _data.writeTypedObject(texts, 0);
                    _data.writeTypedObject(weights, 0);
                    _data.writeTypedObject(aligns, 0);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_printColumnsText, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBitmap(BitmapPrintItemParam param, InnerResultCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The bitmap param is written with flags 0, behind a presence marker, before
                    // the callback binder.
                    _data.writeTypedObject(param, 0);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_printBitmap, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void labelLocate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the call carries no data and gets nothing back
                    // except a possible exception.
                    mRemote.transact(TRANSACTION_labelLocate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void labelOutput() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // labelOutput likewise sends just the token and waits for the reply.
                    mRemote.transact(TRANSACTION_labelOutput, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int updatePrinterState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_updatePrinterState, _data, _reply, 0);
                    _reply.readException();
                    // The int comes straight from the reply, read after the exception check as
                    // with getPrinterMode.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PrinterStatus getPrinterStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPrinterStatus, _data, _reply, 0);
                    _reply.readException();
                    // readTypedObject checks the presence marker first and returns null when the
                    // service sent a null status.
                    return _reply.readTypedObject(PrinterStatus.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPrinterBusy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isPrinterBusy, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as busy, matching the service's 1 or 0.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
