package com.dalreno.tyhk.netease.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online state texts for UIKit. The chat shows no online state, so nothing is provided yet.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
