package com.milefen.adsdk;

import com.esigame.common.EsigameActivity;

/** The test game: an activity extending EsigameActivity, with the assets' basic_config.properties. */
public class GameActivity extends EsigameActivity {
}
