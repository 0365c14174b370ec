package unnamed;

import com.android.base.bus.base.BaseVm;
import com.ys.ddhj.aext.net.model.BoxDetail;
import com.ys.ddhj.normalbus.network.model.VmConf;
import com.ys.ddhj.normalbus.network.model.VmUserInfo;

/** 看激励视频（ad/lookVideo）的结算结果；videoInfo.id 或 reward.num 为 -1 表示本次不发奖励 */
public class LookVideoModel extends BaseVm {
    private VideoInfo videoInfo = new VideoInfo();
    private VmConf confValue;
    private BoxDetail boxDetail = new BoxDetail();
    private RedBagDetail redBagDetail = new RedBagDetail();
    private RewardInfo rewardInfo = new RewardInfo();
    private Reward reward = new Reward();
    private VmUserInfo userInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VmConf getConfValue() {
        return confValue;
    }

    public BoxDetail getBoxDetail() {
        return boxDetail;
    }

    public RedBagDetail getRedBagDetail() {
        return redBagDetail;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public Reward getReward() {
        return reward;
    }

    public VmUserInfo getUserInfo() {
        return userInfo;
    }

    public static class VideoInfo extends BaseVm {
        private long id = -1;

        public long getId() {
            return id;
        }
    }

    public static class RedBagDetail extends BaseVm {
        private boolean success;
        private long amount;
        private long curTotal;
        private boolean canShow;
        private long award;

        public boolean isSuccess() {
            return success;
        }

        public long getAmount() {
            return amount;
        }

        public long getCurTotal() {
            return curTotal;
        }

        public boolean getCanShow() {
            return canShow;
        }

        public long getAward() {
            return award;
        }
    }

    public static class RewardInfo extends BaseVm {
        private long rewardAmount;
        private boolean balanceChanged;
        private long balance;

        public long getRewardAmount() {
            return rewardAmount;
        }

        public boolean isBalanceChanged() {
            return balanceChanged;
        }

        public long getBalance() {
            return balance;
        }
    }

    public static class Reward extends BaseVm {
        private long num = -1;
        private long extra;

        public long getNum() {
            return num;
        }

        public long getExtra() {
            return extra;
        }
    }
}
