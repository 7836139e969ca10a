package com.netease.gl.business.teammanage.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The multi-select list of the groups the user manages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyManageTeamAdapterTest {

    @Test
    public void aCheckedRowBoundAgainAtTheLimitStaysChecked() {
        List<MyManageTeamData> teams = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            teams.add(new MyManageTeamData(team("t" + i), true));
        }
        MyManageTeamAdapter adapter = new MyManageTeamAdapter(false);
        adapter.submitList(teams);
        MyManageTeamAdapter.MyTeamViewHolder holder =
                adapter.new MyTeamViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));

        // a recycled row, last unchecked, now shows one of the ten selected groups
        holder.bindData(teams.get(0), Collections.emptyList());

        assertTrue(((CheckBox) holder.itemView.findViewById(R.id.cb_check)).isChecked());
    }

    private static Team team(String id) {
        return (Team) Proxy.newProxyInstance(Team.class.getClassLoader(), new Class[]{Team.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getId":
                case "getName":
                    return id;
                case "getMemberCount":
                    return 3;
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                default:
                    return m.getReturnType() == boolean.class ? false : null;
            }
        });
    }
}
