/*
 * Traces a dialog fragment's lifecycle and framework calls. Every override except onDestroy passes
 * a fixed label to AppLogger.logInfo and calls the superclass method, returning its result
 * unchanged, so subclasses keep stock DialogFragment behavior. No fields or state are added, and
 * no override changes arguments or results. Subclasses that call super in their own overrides pass
 * through these methods, so their calls are traced too. Since AppLogger.logInfo has an empty body,
 * the only runtime work per call is the getInstance lookup.
 */
package com.simple.design.material.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import com.simple.design.material.utils2.AppLogger;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // getClass() yields the runtime subclass, so a call on a RewardPremiumDialog is labelled
        // with that class and not BaseDialogFragment.
        AppLogger.getInstance().logInfo(getClass(), " onContextItemSelected()");
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logging runs before super.onCreate, and subclasses that call super first, as
        // ContextDialogFragment does, get this entry ahead of their own work.
        AppLogger.getInstance().logInfo(getClass(), " onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateAnimation()");
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateTopMenu()");
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super's result is returned untouched. A subclass that inflates its own layout without
        // calling super, as RewardPremiumDialog does, bypasses this method and its log entry.
        AppLogger.getInstance().logInfo(getClass(), " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // This is the only override here that logs nothing; it just delegates.
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        AppLogger.getInstance().logInfo(getClass(), " onDestroyOptionsMenu()");
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        AppLogger.getInstance().logInfo(getClass(), " onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        AppLogger.getInstance().logInfo(getClass(), " onDetach()");
        super.onDetach();
    }

    @Override
    public void setArguments(Bundle args) {
        // Factories such as RewardPremiumDialog.newInstance call this right after construction.
        // The superclass throws IllegalStateException if the fragment is attached and its state is
        // already saved, so arguments must be set before that point.
        AppLogger.getInstance().logInfo(getClass(), " setArguments()");
        super.setArguments(args);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppLogger.getInstance().logInfo(getClass(), " onHiddenChanged()");
        super.onHiddenChanged(hidden);
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " getLayoutInflater()");
        return super.getLayoutInflater(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        AppLogger.getInstance().logInfo(getClass(), " onOptionsItemSelected()");
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        AppLogger.getInstance().logInfo(getClass(), " onOptionsMenuClosed()");
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPause() {
        AppLogger.getInstance().logInfo(getClass(), " onPause()");
        super.onPause();
    }

    @Override
    public void startActivity(Intent intent) {
        AppLogger.getInstance().logInfo(getClass(), " startActivity()");
        super.startActivity(intent);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        AppLogger.getInstance().logInfo(getClass(), " onPrepareOptionsMenu()");
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        AppLogger.getInstance().logInfo(getClass(), " onResume()");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLogger.getInstance().logInfo(getClass(), " onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        AppLogger.getInstance().logInfo(getClass(), " onStart()");
        super.onStart();
    }

    @Override
    public void dismiss() {
        // Here and in onActivityCreated the label is logged after the super call, elsewhere before. With the
        // empty logger the order has no visible effect.
        super.dismiss();
        AppLogger.getInstance().logInfo(getClass(), " dismiss()");
    }

    @Override
    public void onStop() {
        AppLogger.getInstance().logInfo(getClass(), " onStop()");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subclasses call getDialog() several times per action, and each call passes through here and repeats
     * the log call.
     */
    @Override
    public Dialog getDialog() {
        AppLogger.getInstance().logInfo(getClass(), " getDialog()");
        return super.getDialog();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onViewStateRestored()");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public int getTheme() {
        // DialogFragment's default onCreateDialog reads getTheme() to style the new Dialog, so
        // this entry also appears each time the dialog is built.
        AppLogger.getInstance().logInfo(getClass(), " getTheme()");
        return super.getTheme();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        AppLogger.getInstance().logInfo(getClass(), " clone()");
        return super.clone();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateDialog()");
        return super.onCreateDialog(bundle);
    }

    @Override
    protected void finalize() throws Throwable {
        // The garbage collector's finalizer thread invokes finalize. This call can therefore
        // arrive off the main thread, at an unpredictable time after the fragment is gone.
        AppLogger.getInstance().logInfo(getClass(), " finalize()");
        super.finalize();
    }

    @Override
    public View getView() {
        // Framework and subclass code call getView often, and each call logs. It returns null
        // before onCreateView has produced a view and after onDestroyView.
        AppLogger.getInstance().logInfo(getClass(), " getView()");
        return super.getView();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // RewardPremiumDialog.newInstance calls this before the fragment is attached, so this
        // entry can precede every lifecycle entry.
        AppLogger.getInstance().logInfo(getClass(), " logDLevel3()");
        super.setCancelable(cancelable);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // show() commits a fragment transaction that adds this fragment. Lifecycle callbacks such
        // as onAttach and onCreate run later, when the transaction executes, not inside this call.
        AppLogger.getInstance().logInfo(getClass(), " show()");
        super.show(fm, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Android's Dialog follows a cancel with a dismiss, so a cancelled dialog produces this
        // entry and then the onDismiss one.
        AppLogger.getInstance().logInfo(getClass(), " onCancel()");
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppLogger.getInstance().logInfo(getClass(), " onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateContextMenu()");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLogger.getInstance().logInfo(getClass(), " onDismiss()");
        super.onDismiss(dialog);
    }

    @Override
    public void onLowMemory() {
        AppLogger.getInstance().logInfo(getClass(), " onLowMemory()");
        super.onLowMemory();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        AppLogger.getInstance().logInfo(getClass(), " dump()");
        super.dump(prefix, fd, writer, args);
    }

    @Override
    public String toString() {
        // Any string concatenation or logging that embeds this fragment, including
        // fragment-manager debug output, runs through here and adds a log call.
        AppLogger.getInstance().logInfo(getClass(), " toString()");
        return super.toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.getInstance().logInfo(getClass(), " onActivityCreated()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.getInstance().logInfo(getClass(), " onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
    }



}
