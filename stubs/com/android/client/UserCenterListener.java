// Stand-in for the game host SDK's login listener; the plug-in never calls it back.
package com.android.client;

public interface UserCenterListener {
}
