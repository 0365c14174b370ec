package app.env

import app.ads.sdk.AdSdkManager

/**
 * 广告位ID配置管理器
 * 根据测试环境和生产环境动态配置广告位ID
 */
object AdSlotIds {
    
    // 测试：1001742，生产：1003311
    private val SPLASH_SLOT: Int = if (AdSdkManager.isTestEnvironment()) 1001742 else 1003311
    
    // 测试：1001336，生产：1003312
    private val POPUP_IMAGE_SLOT: Int = if (AdSdkManager.isTestEnvironment()) 1001336 else 1003312
    
    // 测试：1001744，生产：1003313
    private val HOME_IMAGE_SLOT: Int = if (AdSdkManager.isTestEnvironment()) 1001744 else 1003313
    
    // 测试：1001745，生产：1003314
    private val REWARD_VIDEO_SLOT: Int = if (AdSdkManager.isTestEnvironment()) 1001745 else 1003314
    
    // 测试：1001746，生产：1003315
    private val INSERT_SLOT: Int = if (AdSdkManager.isTestEnvironment()) 1001746 else 1003315

    /**
     * 第一个广告位ID
     */
    val splashSlot: Int
        get() = SPLASH_SLOT

    /**
     * 第二个广告位ID
     */
    val popupImageSlot: Int
        get() = POPUP_IMAGE_SLOT

    /**
     * 第三个广告位ID
     */
    val homeImageSlot: Int
        get() = HOME_IMAGE_SLOT

    /**
     * 第四个广告位ID
     */
    val rewardVideoSlot: Int
        get() = REWARD_VIDEO_SLOT

    /**
     * 第五个广告位ID
     */
    val insertSlot: Int
        get() = INSERT_SLOT
}
