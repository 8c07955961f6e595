package com.weldabex.android;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.ViewModelProvider;

import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

import java.lang.reflect.Field;

/**
 * Runs Room's and LiveData's background work at once on the calling thread, so a test reads
 * query results without waiting. It also drops the Application that the view model factory keeps
 * in a static: each test gets a new one, whose preferences the view models must read.
 */
public class InstantTaskExecutorRule extends TestWatcher {
    @Override
    protected void starting(Description description) {
        try {
            // Clears the factory singleton through its private field. If that field name changes
            // in the library, every test fails here with an AssertionError.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Because isMainThread returns true, setValue and observe run from the test thread without
        // complaint.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @Override
    protected void finished(Description description) {
        // Passing null restores the default executor, so later tests get real threads again.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }
}
