/*
 * Declares an empty public class in the contacts UI package, with no members.
 */
package cn.taltario.cytimes.ui.contacts;

public class contactsFragment {
}
