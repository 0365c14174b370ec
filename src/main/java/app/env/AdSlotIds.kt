package app.env

import app.ads.sdk.AdSdkManager

/**
 * 广告位ID配置管理器
 * 根据测试环境和生产环境动态配置广告位ID
 */
object AdSlotIds {
    
    // 测试：1001742，生产：1003311
    private val ID_ONE: Int = if (AdSdkManager.isTestEnvironment()) 1001742 else 1003311
    
    // 测试：1001336，生产：1003312
    private val ID_TWO: Int = if (AdSdkManager.isTestEnvironment()) 1001336 else 1003312
    
    // 测试：1001744，生产：1003313
    private val ID_THREE: Int = if (AdSdkManager.isTestEnvironment()) 1001744 else 1003313
    
    // 测试：1001745，生产：1003314
    private val ID_FOUR: Int = if (AdSdkManager.isTestEnvironment()) 1001745 else 1003314
    
    // 测试：1001746，生产：1003315
    private val ID_FIVE: Int = if (AdSdkManager.isTestEnvironment()) 1001746 else 1003315

    /**
     * 第一个广告位ID
     */
    val idOne: Int
        get() = ID_ONE

    /**
     * 第二个广告位ID
     */
    val idTwo: Int
        get() = ID_TWO

    /**
     * 第三个广告位ID
     */
    val idThree: Int
        get() = ID_THREE

    /**
     * 第四个广告位ID
     */
    val idFour: Int
        get() = ID_FOUR

    /**
     * 第五个广告位ID
     */
    val idFive: Int
        get() = ID_FIVE
}
