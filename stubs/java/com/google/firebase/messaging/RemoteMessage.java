/* Stand-in for Firebase's RemoteMessage, which cannot be had here: the data a push message
   carries, named by its text. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;
import java.util.TreeMap;

public class RemoteMessage {

    private final Map<String, String> data = new TreeMap<>();

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
