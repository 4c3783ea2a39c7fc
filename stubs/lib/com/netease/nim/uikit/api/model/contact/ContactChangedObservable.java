// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.api.model.contact.ContactChangedObservable
// (not available here). The stand-in keeps no friends or black list, so the observers are only
// kept.
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver o, boolean register) {
        if (register) {
            observers.add(o);
        } else {
            observers.remove(o);
        }
    }
}
