package app.api

interface OverlayApi
