/*
 * Proxy.pay and the two callback calls write the interface token and one argument into a Parcel,
 * and Stub.onTransact reads the same layout back and calls the service implementation. Callbacks
 * travel as binders, and each is turned back into a PayCallBackAidl by its own Stub.asInterface. A
 * service in another process therefore gets a Proxy it can call back through.
 */
package com.zenbevio.service;

/**
 * The pay service's binder interface (the form the AIDL compiler gives): register the caller's
 * callback, then pay with the order JSON and get the result JSON back.
 */
public interface PayServiceAidl extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements PayServiceAidl {
        /**
         * Must match on both ends; enforceInterface rejects any call whose token differs.
         */
        private static final java.lang.String DESCRIPTOR = "com.zenbevio.service.PayServiceAidl";
        static final int TRANSACTION_registerCallback = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * Numbered from FIRST_CALL_TRANSACTION in declaration order, and both sides must agree on
         * the numbers.
         */
        static final int TRANSACTION_pay = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static PayServiceAidl asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process callers get the Stub itself and skip marshalling.
            if (iin instanceof PayServiceAidl) {
                return (PayServiceAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder arrives as a null callback, since asInterface returns null for
                    // it.
                    this.registerCallback(PayCallBackAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Across processes asInterface builds a fresh Proxy on each call, so an
                    // implementation can match this callback to the registered one only through
                    // asBinder(), not by comparing the wrapper objects.
                    this.unregisterCallback(PayCallBackAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pay:
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String result = this.pay(data.readString());
                    reply.writeNoException();
                    // The result follows the no-exception header, matching Proxy.pay's
                    // readException and then readString; a null result travels as null.
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements PayServiceAidl {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Register and unregister share this routine because their parcels differ only in the
             * transaction code.
             */
            private void callWithCallback(int code, PayCallBackAidl callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(PayCallBackAidl callback) throws android.os.RemoteException {
                callWithCallback(TRANSACTION_registerCallback, callback);
            }

            @Override
            public void unregisterCallback(PayCallBackAidl callback) throws android.os.RemoteException {
                callWithCallback(TRANSACTION_unregisterCallback, callback);
            }

            @Override
            public java.lang.String pay(java.lang.String info) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(info);
                    // Synchronous: the calling thread waits until the service's pay returns its
                    // string.
                    mRemote.transact(TRANSACTION_pay, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    // Recycled in finally, so both Parcels go back to the pool even when the call
                    // throws.
                    data.recycle();
                }
            }
        }
    }

    void registerCallback(PayCallBackAidl callback) throws android.os.RemoteException;

    void unregisterCallback(PayCallBackAidl callback) throws android.os.RemoteException;

    java.lang.String pay(java.lang.String info) throws android.os.RemoteException;
}
