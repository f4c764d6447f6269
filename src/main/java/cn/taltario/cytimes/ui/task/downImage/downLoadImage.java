/*
 * Declares an empty public class named downLoadImage with no members.
 */
package cn.taltario.cytimes.ui.task.downImage;

public class downLoadImage {
}
