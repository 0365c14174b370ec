package lib.app.main.module.page.zhuxiao;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ys.ddhj.R;

public class ZhuXiaoDirections {
  // Navigation action resource id; the same id stands in the main and the zhuxiao graph.
  @NonNull
  public static NavDirections actionZhuXiaoFragmentToEasterAggFragment() {
    return new ActionOnlyNavDirections(R.id.action_ZhuXiaoFragment_to_EasterAggFragment);
  }
}
