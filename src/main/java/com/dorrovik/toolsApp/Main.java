/*
 * Starts a JavaFX application whose first command-line argument picks which CorePrincipal workflow
 * to open. main saves that mode in a static field before launch, then JavaFX calls start, which
 * keeps the stage in a static field exposed by the accessors and dispatches on the saved mode.
 */
package com.dorrovik.toolsApp;

import javafx.application.Application;
import javafx.stage.Stage;

import org.apache.log4j.Logger;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

@SpringBootApplication(exclude = DataSourceAutoConfiguration.class)
public class Main extends Application {

	public static Stage primaryStage;
	/**
	 * Set only by main and read by start, so it must be assigned before launch.
	 */
	private static String ModoEjecucion;
	public static Logger log = Logger.getLogger(Main.class);

	public static void main(String[] args) {
		System.out.println("inicia ejecucion....");

		String carpetaTrabajo = System.getProperty("user.dir").replace("\\", "/");
		System.out.println("carpetaTrabajo: " + carpetaTrabajo);

		// With no argument, launch is never called and the program only prints an error.
		if(args.length> 0) {
			ModoEjecucion = args[0];
			System.out.println("ModoEjecucion: " + ModoEjecucion);
			// JavaFX receives an empty argument list, since the mode is already stored.
			launch(new String[0]);
		}else {
			System.out.println("Error de parametros de inicio.");
		}
	}
	public static Stage getPrimaryStage() {
		return primaryStage;
	}

	public static void setPrimaryStage(Stage primaryStage) {
		Main.primaryStage = primaryStage;
	}

	@Override
	public void start(Stage primaryStageM) {
		primaryStage = primaryStageM;
		CorePrincipal core = new CorePrincipal();
		
		// The mode must match a braced token exactly, such as "{CARGA_SOCIOS}", and any other
		// value opens nothing.
		switch (Main.ModoEjecucion) {
		case "{COMPARA_FONACOT}":
			core.iniciaComparaFonacotMensual();
			break;
		case "{CONCILIA_FONACOT}":
			core.iniciaConciliaFonacotNomina();
			break;
		case "{DESCARTE_CEDULA_RETENCION}":
			core.iniciaDescarte();
			break;
		case "{SELECCION_CEDULA}":
			core.iniciaSeleccionCedula();
			break;
		case "{SELECCION_RETENCION}":
			core.iniciaSeleccionRetencion();
			break;
		case "{PREPARA_CEDULA}":
			core.iniciaPreparaCedula();
			break;
		case "{PREPARA_DISPERSION}":
			core.iniciaPreparaDispersion();
			break;
		case "{CARGA_SOCIOS}":
			core.iniciaCargaListaSocios();
			break;
		case "{PROCESA_PRICE}":
			core.iniciaProcesaPrice();
			break;
		default:
			break;
		}


	}

}
