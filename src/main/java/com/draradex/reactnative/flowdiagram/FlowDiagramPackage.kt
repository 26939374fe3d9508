/*
 * Hands React Native one view manager for the flow diagram and no native modules; a new manager
 * holding the app context is built each time the host asks for view managers.
 */
package com.draradex.reactnative.flowdiagram

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the RNFlowDiagram view with React Native.
 */
class FlowDiagramPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(FlowDiagramViewManager(reactContext))
}
