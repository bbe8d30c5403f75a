// Stand-in for RxPermissions (not served): emits one Permission per name, granted when the app already
// holds it, otherwise the user's answer to the system's request (asked through a headless fragment).
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    private RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions((FragmentActivity) context);
    }

    /**
     * This stub asks the system as soon as requestEach is called, while RxPermissions asks only
     * once the returned Observable is subscribed to.
     */
    public Observable<Permission> requestEach(String... names) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        RequestFragment fragment = null;
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new Permission(name, true)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            results.add(fragment.answer(name));
            ask.add(name);
        }
        if (fragment != null) {
            fragment.request(ask);
        }
        // concat keeps the answers in the order of the names
        return Observable.concat(results);
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** Asks the system once it is attached and hands each answer to its name's subject. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
        private final List<String> pending = new ArrayList<>();

        Observable<Permission> answer(String name) {
            PublishSubject<Permission> subject = subjects.get(name);
            if (subject == null) {
                subject = PublishSubject.create();
                subjects.put(name, subject);
            }
            return subject;
        }

        void request(List<String> names) {
            pending.addAll(names);
            if (isAdded()) {
                requestPending();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPending();
        }

        private void requestPending() {
            if (!pending.isEmpty()) {
                requestPermissions(pending.toArray(new String[0]), REQUEST_CODE);
                pending.clear();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject != null) {
                    subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                    subject.onCompleted();
                }
            }
        }
    }
}
