package cn.taltario.cytimes.ui.message;

import androidx.fragment.app.Fragment;

/**
 * Description: 消息Fragment。MainActivity 的消息标签打开 IM 网页，不会切换到这里，所以它没有界面。
 */
public class MessageFragment extends Fragment {

    public MessageFragment() {
    }
}
