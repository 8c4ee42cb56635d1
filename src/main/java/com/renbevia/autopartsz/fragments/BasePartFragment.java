/*
 * Empty abstract base that part fragments extend, with no members of its own.
 */
package com.renbevia.autopartsz.fragments;

public abstract class BasePartFragment extends BaseNavigationChildFragment {
}
