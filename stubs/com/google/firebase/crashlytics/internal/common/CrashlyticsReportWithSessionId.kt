// Stand-in for firebase-crashlytics' report holder (no registry here serves firebase-crashlytics):
// only the type that CallbackDispatcher.onSchedule completes its task with.
package com.google.firebase.crashlytics.internal.common

abstract class CrashlyticsReportWithSessionId
