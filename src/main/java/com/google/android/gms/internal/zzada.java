package com.google.android.gms.internal;

final class zzada implements Runnable {
    private zzacz zzcwg;
    
    zzada(zzacz owner) {
        this.zzcwg = owner;
    }
    
    @Override
    public final void run() {
        // Passes the owner and the fixed argument 1 to the accessor each time the task runs.
        zzacz.access$2200(this.zzcwg, 1);
        return;
    }
}
