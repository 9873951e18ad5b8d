package app.api

interface SportApi
