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

import androidx.fragment.app.m;

import com.simple.design.material.utils2.AppLogger;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Each override passes a label to AppLogger.logInfo, then delegates to the superclass with the
 * same arguments and returns its result unchanged. Because logInfo has an empty body, these
 * overrides add no behaviour of their own. Subclasses overriding them still call super so this
 * delegation is kept.
 */
public class BaseDialogFragment extends androidx.fragment.app.d_2 {

    @Override
    public boolean A0(MenuItem item) {
        AppLogger.getInstance().logInfo(getClass(), " onContextItemSelected()");
        return super.A0(item);
    }

    @Override
    public void B0(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onCreate()");
        super.B0(savedInstanceState);
    }

    @Override
    public Animation C0(int i, boolean b, int i1) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateAnimation()");
        return super.C0(i, b, i1);
    }

    @Override
    public void E0(Menu menu, MenuInflater menuInflater) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateTopMenu()");
        super.E0(menu, menuInflater);
    }

    @Override
    public View F0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateView()");
        return super.F0(inflater, container, savedInstanceState);
    }

    /**
     * The only override here without a log call; it just delegates.
     */
    @Override
    public void G0() {
        super.G0();
    }

    @Override
    public void H0() {
        AppLogger.getInstance().logInfo(getClass(), " onDestroyOptionsMenu()");
        super.H0();
    }

    @Override
    public void I0() {
        AppLogger.getInstance().logInfo(getClass(), " onDestroyView()");
        super.I0();
    }

    @Override
    public void J0() {
        AppLogger.getInstance().logInfo(getClass(), " onDetach()");
        super.J0();
    }

    /**
     * Receives the empty Bundle built in RewardPremiumDialog.newInstance.
     */
    @Override
    public void K1(Bundle args) {
        AppLogger.getInstance().logInfo(getClass(), " setArguments()");
        super.K1(args);
    }

    @Override
    public void L0(boolean hidden) {
        AppLogger.getInstance().logInfo(getClass(), " onHiddenChanged()");
        super.L0(hidden);
    }

    @Override
    public LayoutInflater O(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " getLayoutInflater()");
        return super.O(savedInstanceState);
    }

    @Override
    public boolean Q0(MenuItem menuitem) {
        AppLogger.getInstance().logInfo(getClass(), " onOptionsItemSelected()");
        return super.Q0(menuitem);
    }

    @Override
    public void R0(Menu menu) {
        AppLogger.getInstance().logInfo(getClass(), " onOptionsMenuClosed()");
        super.R0(menu);
    }

    @Override
    public void S0() {
        AppLogger.getInstance().logInfo(getClass(), " onPause()");
        super.S0();
    }

    @Override
    public void S1(Intent intent) {
        AppLogger.getInstance().logInfo(getClass(), " startActivity()");
        super.S1(intent);
    }

    @Override
    public void U0(Menu menu) {
        AppLogger.getInstance().logInfo(getClass(), " onPrepareOptionsMenu()");
        super.U0(menu);
    }

    @Override
    public void X0() {
        AppLogger.getInstance().logInfo(getClass(), " onResume()");
        super.X0();
    }

    @Override
    public void Y0(Bundle outState) {
        AppLogger.getInstance().logInfo(getClass(), " onSaveInstanceState()");
        super.Y0(outState);
    }

    @Override
    public void Z0() {
        AppLogger.getInstance().logInfo(getClass(), " onStart()");
        super.Z0();
    }

    @Override
    public void Z1() {
        // Here and in v0 the label is logged after the super call, elsewhere before. With the
        // empty logger the order has no visible effect.
        super.Z1();
        AppLogger.getInstance().logInfo(getClass(), " dismiss()");
    }

    @Override
    public void a1() {
        AppLogger.getInstance().logInfo(getClass(), " onStop()");
        super.a1();
    }

    @Override
    public void b1(View view, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onViewCreated()");
        super.b1(view, savedInstanceState);
    }

    /**
     * Subclasses call b2() several times per action, and each call passes through here and repeats
     * the log call.
     */
    @Override
    public Dialog b2() {
        AppLogger.getInstance().logInfo(getClass(), " getDialog()");
        return super.b2();
    }

    @Override
    public void c1(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), " onViewStateRestored()");
        super.c1(savedInstanceState);
    }

    @Override
    public int c2() {
        AppLogger.getInstance().logInfo(getClass(), " getTheme()");
        return super.c2();
    }

    /**
     * clone and finalize are java.lang.Object methods; both keep their checked exceptions and
     * delegate to super.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        AppLogger.getInstance().logInfo(getClass(), " clone()");
        return super.clone();
    }

    @Override
    public Dialog d2(Bundle bundle) {
        AppLogger.getInstance().logInfo(getClass(), " onCreateDialog()");
        return super.d2(bundle);
    }

    @Override
    protected void finalize() throws Throwable {
        AppLogger.getInstance().logInfo(getClass(), " finalize()");
        super.finalize();
    }

    @Override
    public View i0() {
        AppLogger.getInstance().logInfo(getClass(), " getView()");
        return super.i0();
    }

    @Override
    public void i2(boolean allowReentry) {
        AppLogger.getInstance().logInfo(getClass(), " logDLevel3()");
        super.i2(allowReentry);
    }

    @Override
    public void l2(m fm, String tag) {
        AppLogger.getInstance().logInfo(getClass(), " show()");
        super.l2(fm, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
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
    public void u(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        AppLogger.getInstance().logInfo(getClass(), " dump()");
        super.u(prefix, fd, writer, args);
    }

    /**
     * Passes getClass() rather than this, so the logging call never invokes toString again and
     * cannot recurse.
     */
    @Override
    public String toString() {
        AppLogger.getInstance().logInfo(getClass(), " toString()");
        return super.toString();
    }

    @Override
    public void v0(Bundle savedInstanceState) {
        super.v0(savedInstanceState);
        AppLogger.getInstance().logInfo(getClass(), " onActivityCreated()");
    }

    @Override
    public void w0(int requestCode, int resultCode, Intent data) {
        AppLogger.getInstance().logInfo(getClass(), " onActivityResult()");
        super.w0(requestCode, resultCode, data);
    }



}
